// Stand-in for Icy.
package icy.type.collection;

import java.util.Arrays;
import java.util.List;

public class CollectionUtil {
	public static <T> List<T> asList(T[] array)
	{
		return Arrays.asList(array);
	}
}
