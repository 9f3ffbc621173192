/*
 * Mutable static UI width, height and density, starting at 768, 1280 and 240.
 */
package com.lormezo.yw.util;

public class AppConfig {
	/** UI宽度 */
	public static int UI_WIDTH = 768;

	/** UI高度 */
	public static int UI_HEIGHT = 1280;

	/** UI分辨率 */
	public static int UI_DENSITY = 240;
}
