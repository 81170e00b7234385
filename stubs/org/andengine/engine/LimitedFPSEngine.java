/* Stand-in for AndEngine's LimitedFPSEngine (outside code, not served): an Engine that records
 * its frame cap; the caller's frame clock decides how often onUpdate runs. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final int mFramesPerSecond;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mFramesPerSecond = pFramesPerSecond;
	}
}
