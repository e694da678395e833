/*
 * Renders a map as its runtime class name, then one "key -> value" line per entry with both sides
 * formatted by ValueFormatter, closed by a bracket.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MapStringifier implements Stringifier<Map>
{

	@Override
	public Class<Map> getType()
	{
		return Map.class;
	}

	@Override
	public String stringify(Map map)
	{
		String result = map.getClass().getName() + " [" + NL;

		Iterator iterator = map.keySet().iterator();
		while(iterator.hasNext())
		{
			Object key = iterator.next();
			result = result.concat(String.format("%s -> %s" + NL, ValueFormatter.fieldToString(key), ValueFormatter.fieldToString(map.get(key))));
		}

		return result.concat("]");
	}
}
