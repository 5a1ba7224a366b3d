/*
 * Serializable holder that pairs a category code and an item code with the ExtensionCommandAction
 * entries grouped under them.
 */
package com.draradex.regerakit.entity.item;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CommandGroup implements Serializable {

    private final @NotNull String categoryCode;

    private final @NotNull String itemCode;

    private final @NotNull List<ExtensionCommandAction> commands;

    /**
     * Starts with empty codes and an empty list, and this class has no setters to change them.
     */
    public CommandGroup() {
        categoryCode = "";
        itemCode = "";
        commands = new ArrayList<>();
    }

    public final @NotNull String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Returns the held list itself, so any edit made through it changes this group.
     */
    public final @NotNull List<ExtensionCommandAction> getCommands() {
        return commands;
    }

    public final @NotNull String getItemCode() {
        return itemCode;
    }
}
