/*
 * Computes a 64-bit perceptual hash of one color channel of a bitmap and compares two hashes by
 * the number of bits in which they differ. A static block builds an orthonormal 64x64 DCT-II basis
 * once. computeHash copies the channel into a 64x64 grid and applies the two-dimensional DCT as
 * basis times grid times transposed basis, using StoragePaths.multiply. It then turns the
 * lowest-frequency 8x8 block of coefficients into bits. hammingDistance compares two such hashes,
 * and a smaller count means the images are more alike.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

public abstract class PerceptualHash {
    /**
     * Row r holds the r-th cosine basis vector, so the rows are orthonormal and the transposed
     * matrix undoes the transform.
     */
    public static final double[][] dctMatrix;
    public static final double[][] dctMatrixTransposed;

    // Builds the 64x64 DCT basis matrix and its transpose.
    static {
        double[][] matrix = new double[64][64];
        dctMatrix = matrix;
        for (int col = 0; col < 64; col++) {
            // Row 0 uses 1/sqrt(64) = 0.125 instead of the sqrt(2/64) ≈ 0.177 used by the other
            // rows, which keeps the constant basis vector at unit length.
            matrix[0][col] = 1.0d / Math.sqrt(64.0d);
        }
        for (int row = 1; row < 64; row++) {
            for (int col = 0; col < 64; col++) {
                // 0.015625 is 1/64, so each entry is sqrt(2/64) * cos(pi * row * (col + 0.5) /
                // 64).
                matrix[row][col] = Math.sqrt(0.03125d) * Math.cos((row * 3.141592653589793d) * (col + 0.5d) * 0.015625d);
            }
        }
        double[][] transposed = new double[64][64];
        dctMatrixTransposed = transposed;
        for (int row = 0; row < 64; row++) {
            for (int col = 0; col < 64; col++) {
                transposed[row][col] = dctMatrix[col][row];
            }
        }
    }

    public static int hammingDistance(long hash, long otherHash) {
        long diff = hash ^ otherHash;
        int count = 0;
        // Each pass clears the lowest set bit, so the loop runs once per differing bit; for 0b1011
        // and 0b0001 the XOR is 0b1010 and the result is 2.
        while (diff != 0) {
            diff ^= Long.lowestOneBit(diff);
            count++;
        }
        return count;
    }

    // Hashes one color channel (0 red, 1 green, 2 blue) of the bitmap; returns -1 for a null bitmap.
    public static long computeHash(Bitmap bitmap, int channel) {
        if (bitmap == null) {
            return -1L;
        }
        double[][] values = new double[64][64];
        for (int row = 0; row < values.length; row++) {
            for (int col = 0; col < values[row].length; col++) {
                values[row][col] = 0.0d;
            }
        }
        // Pixels are stored as values[x][y], so a bitmap wider or taller than 64 throws
        // ArrayIndexOutOfBoundsException, and a smaller one leaves the rest of the grid at zero;
        // channel must be 0, 1 or 2.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                final int[] colors = new int[3];
                File file = StoragePaths.dcimDir;
                colors[0] = Color.red(pixel);
                colors[1] = Color.green(pixel);
                colors[2] = Color.blue(pixel);
                values[x][y] = colors[channel];
            }
        }
        // D * V * D^T gives the 2D DCT; coefficients[0][0] is the DC term, and frequency rises
        // with both indices.
        double[][] coefficients = StoragePaths.multiply(StoragePaths.multiply(dctMatrix, values), dctMatrixTransposed);
        // Mean of the top-left 8x8 coefficients without the DC term
        double sum = 0.0d;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (row != 0 || col != 0) {
                    sum += coefficients[row][col];
                }
            }
        }
        // 63 is the 64 entries of the block minus the excluded DC term.
        double mean = sum / 63.0d;
        // One bit per coefficient, set when it lies above the mean
        long hash = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                // The DC term is still compared here even though it is left out of the mean.
                // Row-major order puts coefficients[0][0] in bit 63 and coefficients[7][7] in bit
                // 0, so a set first bit makes the hash negative.
                hash = (hash << 1) + (coefficients[row][col] > mean ? 1 : 0);
            }
        }
        return hash;
    }
}
