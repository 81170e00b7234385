/* Stand-in for AndEngine's VertexBufferObjectManager (outside code, not served): with no
 * rendering there are no vertex buffers to manage. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
