import java.awt.Color;

/** Colours by the names that lessons write (red, blue, lightGray, ...). */
public class MyColor {
	static final int ALPHA = 50;

	public static Color getColor(String name) {
		try {
			return (Color) Color.class.getField(name.trim()).get(null);
		} catch (Exception e) {
			try {
				return (Color) Color.class.getField(name.trim().toUpperCase()).get(null);
			} catch (Exception e1) {
				return Color.black;
			}
		}
	}

	public static Color transparentColor(Color c) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), ALPHA);
	}

	public static Color transparentColor(String name) {
		return transparentColor(getColor(name));
	}

	// the see-through colour laid on white, as #rrggbb for HTML
	public static String getTransparentColor(String name) {
		Color c = getColor(name);
		int r = (c.getRed() * ALPHA + 255 * (255 - ALPHA)) / 255;
		int g = (c.getGreen() * ALPHA + 255 * (255 - ALPHA)) / 255;
		int b = (c.getBlue() * ALPHA + 255 * (255 - ALPHA)) / 255;
		return String.format("#%02x%02x%02x", r, g, b);
	}
}
