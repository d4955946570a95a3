/*
 * Solves matrix · x = vector in place by Gaussian elimination with partial pivoting. Callers fill
 * matrix and vector and then call solve. Afterwards vector holds the solution and matrix has been
 * reduced to the identity; a pivot column with no usable entry raises SingularSystemException.
 */
package com.aspose.metafiles.obfuscated;

import java.security.InvalidParameterException;

final class LinearSystem
{
	/**
	 * Smallest pivot magnitude accepted before the system is treated as singular.
	 */
	static final double EPSILON = 1.0e-6;
	
	double[][] matrix;
	double[] vector;
	
	LinearSystem (int dim)
	{
		// A dimension of zero passes this check and gives empty arrays, which solve leaves as they
		// are.
		if (dim < 0)
		{
			throw new InvalidParameterException ("number must be greater than zero");
		}
		
		matrix = new double[dim][];
		for (int i = 0; i < dim; ++i)
		{
			matrix[i] = new double[dim];
		}
		vector = new double[dim];
	}
	
	void solve () throws SingularSystemException
	{
		final int n = matrix.length;
		for (int i = 0; i < n; ++i)
		{
			// Search for maximum in this column
			int max_i = i;
			double max_m = Math.abs (matrix[i][i]);
			for (int m = i + 1; m < n; ++m)
			{
				if (Math.abs (matrix[m][i]) > max_m)
				{
					max_i = m;
					max_m = Math.abs (matrix[m][i]);
				}
			}
			
			// Check for linear dependence
			if (max_m < EPSILON)
			{
				throw new SingularSystemException ();
			}
			
			// Swap rows
			swapRows (i, max_i);
			
			// Divide equation i by its leading coefficient
			for (int j = i + 1; j < n; ++j)
			{
				// The loop starts past the diagonal, so matrix[i][i] is still the divisor until it
				// is set to 1 afterwards.
				matrix[i][j] = matrix[i][j] / matrix[i][i];
			}
			vector[i] /= matrix[i][i];
			matrix[i][i] = 1.0;
			
			// Eliminate all other Xs by subtracting
			for (int j = i + 1; j < n; ++j)
			{
				// Only rows below i are cleared here; the entries above each pivot are cleared
				// during back substitution.
				double quot = matrix[j][i];
				for (int k = i; k < n; ++k)
				{
					matrix[j][k] -= matrix[i][k] * quot;
				}
				vector[j] -= vector[i] * quot;
			}
		}
		
		// Back substitute
		for (int i = n - 1; i >= 0; --i)
		{
			// Each row now has 1 on its diagonal and zeros below it. Example: [[2,4],[1,3]]·x =
			// [10,7] reduces to rows [1,2] and [0,1] with vector [5,2], then vector[0] = 5 - 2·2 =
			// 1, giving x = (1, 2).
			for (int j = (i - 1); j >= 0; --j)
			{
				vector[j] -= vector[i] * matrix[j][i];
				matrix[j][i] = 0;
			}
		}
	}
	
	/**
	 * Swaps whole row references together with the matching right-hand entries; when m equals n
	 * nothing changes.
	 */
	void swapRows (int m, int n)
	{
		double[] t;
		double d;
		
		t = matrix[m];
		d = vector[m];
		
		matrix[m] = matrix[n];
		vector[m] = vector[n];
		
		matrix[n] = t;
		vector[n] = d;
	}
}
