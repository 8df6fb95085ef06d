/*
 * Blurs a bitmap with repeated box-blur passes and returns a new ARGB_8888 bitmap one pixel
 * narrower and shorter than the source, because only the top-left (width-1)×(height-1) region is
 * copied. Each pass reads rows and writes them transposed, so two passes with width and height
 * swapped blur horizontally, then vertically, and restore the orientation. A final fractional pass
 * applies the non-integer part of each radius.
 */
package com.views.view;

import android.graphics.Bitmap;

/**
 * 快速模糊处理类
 */
public class BitmapBlur {

	/**
	 * Each iteration runs one horizontal and one vertical pass.
	 */
	private static int iterations = 6; //重复模糊次数  
	/**可以是float类型的任意值，默认是3.0f，数字越大越模糊，但是也越耗时间*/
	private static float vRadius = 3.0f;   //竖直方向模糊度  
	private static float hRadius = 3.0f;  //水平方向模糊度  

	/**
	 * 快速模糊处理
	 */
	public static Bitmap BoxBlurFilter(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int widthMinus1 = width - 1;
		int heightMinus1 = height - 1;

		// Both source dimensions must be at least 2, or the size is zero and Bitmap.createBitmap
		// rejects it.
		int size = widthMinus1 * heightMinus1;
		int[] inPixels = new int[size];
		int[] outPixels = new int[size];

		Bitmap thumbImg = Bitmap.createBitmap(widthMinus1, heightMinus1, Bitmap.Config.ARGB_8888);
		bmp.getPixels(inPixels, 0, widthMinus1, 0, 0, widthMinus1, heightMinus1);
		// The two buffers alternate, so after each pair of passes the result is back in inPixels
		// in its original orientation.
		for (int i = 0; i < iterations; i++) {
			blur(inPixels, outPixels, widthMinus1, heightMinus1, hRadius);
			blur(outPixels, inPixels, heightMinus1, widthMinus1, vRadius);
		}

		blurFractional(inPixels, outPixels, widthMinus1, heightMinus1, hRadius);
		blurFractional(outPixels, inPixels, heightMinus1, widthMinus1, vRadius);

		thumbImg.setPixels(inPixels, 0, widthMinus1, 0, 0, widthMinus1, heightMinus1);

		return thumbImg;
	}

	/**
	 * 模糊处理具体方法
	 * @param in 传入数组
	 * @param out 输出数组
	 * @param width 传入bitmap像素宽
	 * @param height 传入bitmap像素高
	 * @param radius 模糊半径
	 */
	private static void blur(int[] in, int[] out, int width, int height,
							 float radius) {
		int widthMinus1 = width - 1;
		int r = (int) radius;
		int tableSize = 2 * r + 1;
		// A lookup table replaces division: a channel's window sum is at most 255×tableSize, which
		// stays below the table length. For r=3, tableSize is 7 and divide[700] is 100.
		int divide[] = new int[256 * tableSize];

		for (int i = 0; i < 256 * tableSize; i++)
			divide[i] = i / tableSize;

		int inIndex = 0;

		for (int y = 0; y < height; y++) {
			int outIndex = y;
			int ta = 0, tr = 0, tg = 0, tb = 0;

			// Seeds the window for x=0; indices past the row ends are clamped, so edge pixels
			// count more than once.
			for (int i = -r; i <= r; i++) {
				int rgb = in[inIndex + clamp(i, 0, width - 1)];
				ta += (rgb >> 24) & 0xff;
				tr += (rgb >> 16) & 0xff;
				tg += (rgb >> 8) & 0xff;
				tb += rgb & 0xff;
			}

			for (int x = 0; x < width; x++) {

				out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16)
						| (divide[tg] << 8) | divide[tb];

				// Slides the window one step, adding the pixel entering at x+r+1 and dropping the
				// one leaving at x-r, both clamped to the row.
				int i1 = x + r + 1;
				if (i1 > widthMinus1)
					i1 = widthMinus1;
				int i2 = x - r;
				if (i2 < 0)
					i2 = 0;
				int rgb1 = in[inIndex + i1];
				int rgb2 = in[inIndex + i2];

				ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
				tr += (((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16);
				tg += (((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8);
				tb += (rgb1 & 0xff) - (rgb2 & 0xff);
				// Stepping by height writes column-major, which transposes the output.
				outIndex += height;
			}
			inIndex += width;
		}
	}


	/**
	 * Blur fractional pixels.
	 */
	private static void blurFractional(int[] in, int[] out, int width,
									   int height, float radius) {
		// Only the fractional part is used; with the default 3.0f radii it is 0 and f is 1, so
		// each pixel is copied unchanged but still transposed.
		radius -= (int) radius;
		float f = 1.0f / (1 + 2 * radius);
		int inIndex = 0;

		for (int y = 0; y < height; y++) {
			int outIndex = y;

			out[outIndex] = in[inIndex];
			outIndex += height;
			for (int x = 1; x < width - 1; x++) {
				int i = inIndex + x;
				int rgb1 = in[i - 1];
				int rgb2 = in[i];
				int rgb3 = in[i + 1];

				int a1 = (rgb1 >> 24) & 0xff;
				int r1 = (rgb1 >> 16) & 0xff;
				int g1 = (rgb1 >> 8) & 0xff;
				int b1 = rgb1 & 0xff;
				int a2 = (rgb2 >> 24) & 0xff;
				int r2 = (rgb2 >> 16) & 0xff;
				int g2 = (rgb2 >> 8) & 0xff;
				int b2 = rgb2 & 0xff;
				int a3 = (rgb3 >> 24) & 0xff;
				int r3 = (rgb3 >> 16) & 0xff;
				int g3 = (rgb3 >> 8) & 0xff;
				int b3 = rgb3 & 0xff;
				a1 = a2 + (int) ((a1 + a3) * radius);
				r1 = r2 + (int) ((r1 + r3) * radius);
				g1 = g2 + (int) ((g1 + g3) * radius);
				b1 = b2 + (int) ((b1 + b3) * radius);
				a1 *= f;
				r1 *= f;
				g1 *= f;
				b1 *= f;
				out[outIndex] = (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;
				outIndex += height;
			}
			out[outIndex] = in[inIndex + width - 1];
			inIndex += width;
		}
	}

	private static int clamp(int x, int a, int b) {
		return (x < a) ? a : (x > b) ? b : x;
	}

}
