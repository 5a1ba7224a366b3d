/*
 * Abstract base for commands that encode themselves as bytes; toString yields an empty string
 * unless a subclass overrides it.
 */
package com.draradex.regerabusinesskit.model.command;

import org.jetbrains.annotations.NotNull;

public abstract class BaseCommand {

    @NotNull
    public abstract byte[] toBytes();

    @Override
    @NotNull
    public String toString(){
        return "";
    }
}
