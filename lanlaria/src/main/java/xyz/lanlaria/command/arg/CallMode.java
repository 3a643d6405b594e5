package xyz.lanlaria.command.arg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Strategies that turn raw string args into values for a list of parameter types.
 */
public enum CallMode {
    /**
     * Fails when the executor doesn't parse every arg
     * and when an arg cannot be parsed.
     */
    PERFECT {
        @Override
        public List<Object> retrieve(ArgumentParserManager parserManager, List<Class<?>> types, List<String> args) throws ParseException {
            List<Object> result = new ArrayList<>();

            Iterator<Class<?>> typesIt = types.iterator();
            Iterator<String> argsIt = args.iterator();

            // Stops as soon as either side runs out; any leftover on either side is then treated
            // as a failure below.
            while (typesIt.hasNext() && argsIt.hasNext()) {
                Class<?> type = typesIt.next();
                if (!parserManager.isParsable(type)) throw new UnparsableTypeException(type);
                result.add(parserManager.parse(type, argsIt));
            }

            if (!typesIt.hasNext() && !argsIt.hasNext()) return result;
            else throw new NotAllArgParsedException();
        }
    },

    /**
     * It refuse when it doesn't parse an input (because there aren't enough)
     * or when the args are unparsable, but it doesn't refuse if there are
     * unparsed args.
     */
    INCOMPLETE {
        @Override
        public List<Object> retrieve(ArgumentParserManager parserManager, List<Class<?>> types, List<String> args) throws ParseException {
            List<Object> result = new ArrayList<>();

            // A single iterator is shared, so each parser consumes as many tokens as it needs and
            // the next type starts where it stopped.
            Iterator<String> iterator = args.iterator();
            for (Class<?> type : types) {
                if (!parserManager.isParsable(type)) throw new UnparsableTypeException(type);
                result.add(parserManager.parse(type, iterator));
            }

            return result;
        }
    };

    public abstract List<Object> retrieve(ArgumentParserManager parserManager, List<Class<?>> types, List<String> args) throws ParseException;
}
