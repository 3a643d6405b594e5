/*
 * Exercises the command framework on its own, with no server. Each test's commands are called
 * through run, which passes a context holding the calls list. Each executor takes that list as its
 * first parameter and records that it ran. The return value of execute is the number of executors
 * that ran. The tests also check what the parsers refuse.
 */
package xyz.lanlaria.command;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import xyz.lanlaria.command.arg.ArgumentParserManager;
import xyz.lanlaria.command.arg.CallMode;
import xyz.lanlaria.command.arg.NotEnoughArgumentException;
import xyz.lanlaria.command.arg.ParseException;
import xyz.lanlaria.command.arg.UnparsableTypeException;

/**
 * The framework on its own: which executors the args reach, and what the parsers refuse.
 */
class CommandTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own parsers with the defaults
     * registered.
     */
    private final ArgumentParserManager parsers = new ArgumentParserManager();
    /**
     * Cleared at the start of every run, so it holds only the last run's calls.
     */
    private final List<String> calls = new ArrayList<>();

    {
        parsers.registerDefaults();
    }

    /**
     * Each executor takes the calls list as its context and records itself in it.
     */
    static class Give extends Command {
        /**
         * The alias g is what lets a node reach this command through "g".
         */
        Give() {
            super("give");
            addAliases("g");
        }

        /**
         * Fits exactly one int arg.
         */
        @Executor
        public void amount(List<String> calls, int amount) {
            calls.add("amount " + amount);
        }

        /**
         * Fits an int followed by a string; with only "3", the string has no arg and this executor
         * is skipped.
         */
        @Executor
        public void item(List<String> calls, int amount, String item) {
            calls.add("item " + amount + " " + item);
        }

        /**
         * INCOMPLETE lets this run when the args start with an int, even if more args follow: it
         * runs for both "3" and "3 apple".
         */
        @Executor(callMode = CallMode.INCOMPLETE)
        public void prefix(List<String> calls, int amount) {
            calls.add("prefix " + amount);
        }
    }

    /**
     * Two callAlone executors that fit the same args; the order in which reflection finds them
     * follows their names, so the two classes below swap the priorities between the same names.
     */
    static class FirstHigh extends Command {
        /**
         * The priority sits on the method found first by name; SecondHigh moves it to the other
         * one, so a passing pair shows priority, not method order, chooses the executor.
         */
        FirstHigh() {
            super("firsthigh");
        }

        @Executor(callAlone = true, priority = 1)
        public void first(List<String> calls) {
            calls.add("high");
        }

        @Executor(callAlone = true)
        public void second(List<String> calls) {
            calls.add("low");
        }
    }

    static class SecondHigh extends Command {
        SecondHigh() {
            super("secondhigh");
        }

        @Executor(callAlone = true)
        public void first(List<String> calls) {
            calls.add("low");
        }

        @Executor(callAlone = true, priority = 1)
        public void second(List<String> calls) {
            calls.add("high");
        }
    }

    /**
     * The context is a one-element list holding the calls list; the executors receive that list as
     * their List<String> parameter.
     */
    private int run(Command command, String... args) {
        calls.clear();
        return command.execute(parsers, List.of(calls), List.of(args));
    }

    @Test
    void argsChooseTheExecutors() {
        Give give = new Give();
        // "3" fits amount and prefix but not item, hence 2. The calls are compared as sets because
        // the order of executors is not relied on.
        assertEquals(2, run(give, "3"));
        assertEquals(Set.of("amount 3", "prefix 3"), Set.copyOf(calls));
        assertEquals(2, run(give, "3", "apple"));
        assertEquals(Set.of("item 3 apple", "prefix 3"), Set.copyOf(calls));
        // "three" is not an int, so no executor fits and nothing runs; the same holds for no args
        // at all.
        assertEquals(0, run(give, "three"));
        assertEquals(0, run(give));
        assertEquals(List.of(), calls);
    }

    @Test
    void theHigherPriorityRunsAlone() {
        assertEquals(1, run(new FirstHigh()));
        assertEquals(List.of("high"), calls);
        assertEquals(1, run(new SecondHigh()));
        assertEquals(List.of("high"), calls);
    }

    @Test
    void nodeRunsItsOwnExecutorsThenTheChild() {
        // own takes the first arg as a String; it is INCOMPLETE, so it runs while args remain for
        // the child command.
        NodeCommand node = new NodeCommand("root") {
            @Executor(callMode = CallMode.INCOMPLETE)
            public void own(List<String> calls, String first) {
                calls.add("root " + first);
            }
        };
        node.addCommand(new Give());
        // 3 = own plus Give's amount and prefix; calls.get(0) shows the node's own executor runs
        // before the child's.
        assertEquals(3, run(node, "give", "3"));
        assertEquals("root give", calls.get(0));
        assertEquals(Set.of("amount 3", "prefix 3"), Set.copyOf(calls.subList(1, 3)));
        assertEquals(3, run(node, "g", "3", "apple"));
        assertEquals(Set.of("item 3 apple", "prefix 3"), Set.copyOf(calls.subList(1, 3)));
        // No child is named take, so only own runs and the count is 1.
        assertEquals(1, run(node, "take", "3"));
    }

    @Test
    void aFailingExecutorIsNoMismatch() {
        Command broken = new Command("broken") {
            @Executor
            public void fail(List<String> calls) {
                throw new IllegalStateException("broken");
            }
        };
        // The executor's exception comes out wrapped, with the original as its cause, rather than
        // being counted as a failed fit.
        assertEquals("broken", assertThrows(RuntimeException.class, () -> run(broken)).getCause().getMessage());
    }

    @Test
    void parserFailuresBecomeParseExceptions() throws ParseException {
        // Object has no registered parser.
        assertThrows(UnparsableTypeException.class, () -> parsers.parse(Object.class, List.of("x").iterator()));
        assertThrows(NotEnoughArgumentException.class, () -> parsers.parse(int.class, Collections.emptyIterator()));
        assertEquals(ParseException.class, assertThrows(ParseException.class,
                () -> parsers.parse(int.class, List.of("x").iterator())).getClass());
        // An array parse accepts zero args and yields an empty array rather than running out.
        assertArrayEquals(new String[0], (String[]) parsers.parse(String[].class, Collections.emptyIterator()));
        assertArrayEquals(new String[]{"a", "b"}, (String[]) parsers.parse(String[].class, List.of("a", "b").iterator()));
    }
}
