// Stand-in for ru.sscc.matrix.DenseMatrix (the library is not served by any registry):
// a small working replacement with only the members Shikav calls.
package ru.sscc.matrix;

public class DenseMatrix {
	private final double[][] values;

	public DenseMatrix(int rows, int columns) {
		values = new double[rows][columns];
	}

	public void set(int row, int column, double value) {
		values[row][column] = value;
	}

	public double get(int row, int column) {
		return values[row][column];
	}

	public int rowsNumber() {
		return values.length;
	}

	public int columnsNumber() {
		return values.length == 0 ? 0 : values[0].length;
	}
}
