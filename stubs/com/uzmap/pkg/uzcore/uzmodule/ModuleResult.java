// Stand-in for the uzmap engine's result (the engine is not served by any registry): the value handed back to the page.
package com.uzmap.pkg.uzcore.uzmodule;

public class ModuleResult {
    private final Object value;

    public ModuleResult(boolean value) {
        this.value = value;
    }

    public ModuleResult(int value) {
        this.value = value;
    }

    public ModuleResult(String value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
