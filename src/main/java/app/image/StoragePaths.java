/*
 * Resolves the public DCIM and Pictures directories once at class load, and provides the
 * fixed-size matrix product that PerceptualHash uses.
 */
package app.image;

import android.os.Environment;

import java.io.File;

public abstract class StoragePaths {
    public static final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    public static final File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /**
     * Reads only the first 64 rows and columns of each argument, so both must be at least 64x64;
     * the i-k-j loop order makes the inner loop walk along rows of b and r.
     */
    public static double[][] multiply(double[][] a, double[][] b) {
        int n = 64;
        double[][] r = new double[n][n];
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < n; k++) {
                for (int j = 0; j < n; j++) {
                    r[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return r;
    }
}
