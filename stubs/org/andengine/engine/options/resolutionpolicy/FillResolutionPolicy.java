/* Stand-in for AndEngine's FillResolutionPolicy (outside code, not served): the camera fills the
 * whole surface. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
