// Stand-in for NeoForge's ModConfigSpec: options kept by their dotted path, with get() and set().
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Sets every option from its text in the config file, by dotted path, or to its default when
     * the file has none.
     */
    public void load(Map<String, String> texts) {
        values.forEach((path, value) -> value.parse(texts.get(path)));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new HashMap<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        /**
         * The comment is dropped in this stub; NeoForge writes it above the next option in the
         * config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        /**
         * Min and max are ignored, so out-of-range values from the file are kept; NeoForge resets
         * them to the default.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue));
        }

        private <T extends ConfigValue<?>> T add(String name, T value) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            values.put(String.join(".", key), value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(T defaultValue, Function<String, T> parser) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            this.parser = parser;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        void parse(String text) {
            value = text == null ? defaultValue : parser.apply(text);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean value) {
            super(value, Boolean::valueOf);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int value) {
            super(value, Integer::valueOf);
        }
    }
}
