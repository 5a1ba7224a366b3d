/*
 * Kept at runtime and allowed only on fields, so CodeJson.enumOf can read it by reflection from
 * each enum constant's field.
 */
package serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The code that stands for an enum constant in the item, category and command files.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Code {
    String value();
}
