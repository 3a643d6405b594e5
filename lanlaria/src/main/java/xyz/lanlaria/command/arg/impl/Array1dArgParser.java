/*
 * Parses a one-dimensional array by handing every remaining token to the manager for the component
 * type, so it consumes all leftover input and yields an empty array when none is left.
 */
package xyz.lanlaria.command.arg.impl;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;
import xyz.lanlaria.command.arg.UnparsableTypeException;

public class Array1dArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Collections.singletonList(String[].class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        Class<?> comp = type.getComponentType();
        // Rejects non-array types, which have no component, and nested arrays such as String[][],
        // whose component is itself an array.
        if (comp == null || comp.getComponentType() != null) throw new UnparsableTypeException(type);

        List<Object> result = new ArrayList<>();
        while (args.hasNext()) {
            result.add(handle.parse(comp, args));
        }

        // Array.newInstance gives an array of the real component type, e.g. String[2] for
        // ["a","b"], rather than Object[].
        return result.toArray((Object[]) Array.newInstance(comp, result.size()));
    }
}
