/*
 * Builds objects from org.json data by reflection. parseList turns an array into a list, and parse
 * creates an instance through the no-argument constructor, then walks up the class chain to Object
 * filling each non-static field whose name is a JSON key. convert turns each value into the
 * field's declared type and calls parse again for nested objects. Fields without a matching key
 * keep their initial values.
 */
package serialization

import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the item, category and command files: each JSON key sets the field of that name; an enum is named by its
 * [Code] (or its name), a list or map by its elements.
 */
object CodeJson {

    fun <T> parseList(json: String, cls: Class<T>): List<T> {
        // Blank text gives an empty list, and every element must be a JSON object.
        val array = if (json.isBlank()) JSONArray() else JSONArray(json)
        return (0 until array.length()).map { parse(array.getJSONObject(it), cls) }
    }

    fun <T> parse(json: JSONObject, cls: Class<T>): T {
        val obj = cls.getDeclaredConstructor().newInstance()
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || !json.has(f.name)) continue
                f.isAccessible = true
                f.set(obj, convert(json.get(f.name), f.genericType))
            }
            c = c.superclass
        }
        return obj
    }

    /**
     * Matches the Code value or else the constant's name, taking the first constant that fits. If
     * none fits, first throws NoSuchElementException.
     */
    fun <E> enumOf(cls: Class<E>, code: String): E = cls.enumConstants.first {
        val name = (it as Enum<*>).name
        cls.getField(name).getAnnotation(Code::class.java)?.value == code || name == code
    }

    private fun convert(value: Any, type: Type): Any? {
        if (value == JSONObject.NULL) return null
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            // Map values are always kept as strings, whatever their JSON type. Any other generic
            // type is read as a list of its first type argument.
            return if (Map::class.java.isAssignableFrom(raw)) {
                val o = value as JSONObject
                o.keys().asSequence().associateWithTo(LinkedHashMap()) { o.get(it).toString() }
            } else {
                val a = value as JSONArray
                (0 until a.length()).mapTo(ArrayList()) { convert(a.get(it), type.actualTypeArguments[0]) }
            }
        }
        val cls = type as Class<*>
        return when {
            cls == String::class.java -> value.toString()
            // Numbers and booleans pass through text, so "12" and 12 both fill an Int. toBoolean
            // is true only for "true" in any letter case.
            cls == Int::class.javaPrimitiveType || cls == Int::class.javaObjectType -> value.toString().toInt()
            cls == Double::class.javaPrimitiveType || cls == Double::class.javaObjectType -> value.toString().toDouble()
            cls == Boolean::class.javaPrimitiveType || cls == Boolean::class.javaObjectType -> value.toString().toBoolean()
            cls.isEnum -> enumOf(cls, value.toString())
            else -> parse(value as JSONObject, cls)
        }
    }
}
