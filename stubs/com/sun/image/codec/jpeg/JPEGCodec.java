// Stand-in for com.sun.image.codec.jpeg.JPEGCodec (removed from the JDK): a small
// working replacement with only the member Shikav calls; javax.imageio writes the JPEG.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
		return new JPEGImageEncoder() {
			public void encode(BufferedImage image) throws IOException {
				if (!ImageIO.write(image, "jpg", out))
					throw new IOException("No JPEG writer");
			}
		};
	}
}
