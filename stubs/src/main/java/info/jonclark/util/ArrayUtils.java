// Stand-in for info.jonclark.util.ArrayUtils (a library no registry serves).
package info.jonclark.util;

public class ArrayUtils {
	public static <T> boolean unsortedArrayContains(T[] array, T item) {
		for (T element : array) {
			if (element == null ? item == null : element.equals(item)) {
				return true;
			}
		}
		return false;
	}
}
