// Stand-in for ru.sscc.matrix.solve.RotationSolver (the library is not served by any
// registry): a small working replacement with only the members Shikav calls. The
// factorisation is handed on to Jama's singular value decomposition.
package ru.sscc.matrix.solve;

import Jama.Matrix;
import Jama.SingularValueDecomposition;
import ru.sscc.matrix.DenseMatrix;

public class RotationSolver {
	private static final double EPS = 1e-9;

	private final DenseMatrix matrix;
	private SingularValueDecomposition svd;
	private int n;

	public RotationSolver(DenseMatrix matrix) {
		this.matrix = matrix;
	}

	/** Decomposes the m x n matrix, padded with zero rows to at least n rows. */
	public void factorize() {
		int m = matrix.rowsNumber();
		n = matrix.columnsNumber();
		Matrix a = new Matrix(Math.max(m, n), n);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				a.set(i, j, matrix.get(i, j));
		svd = new SingularValueDecomposition(a);
	}

	public boolean isFactorized() {
		return svd != null;
	}

	/** An n x k basis of the null space, one vector a column; null when there is none. */
	public DenseMatrix getNullSpace() {
		double[] s = svd.getSingularValues();
		double tol = EPS * Math.max(1.0, s.length == 0 ? 0 : s[0]);
		int k = 0;
		for (int i = 0; i < s.length; i++)
			if (s[i] <= tol)
				k++;
		if (k == 0)
			return null;
		Matrix v = svd.getV();
		DenseMatrix ns = new DenseMatrix(n, k);
		int c = 0;
		for (int i = 0; i < s.length; i++) {
			if (s[i] > tol)
				continue;
			for (int r = 0; r < n; r++)
				ns.set(r, c, v.get(r, i));
			c++;
		}
		return ns;
	}
}
