/*
 * Wraps an object together with a class so its fields can be read and written by name through
 * reflection. Field lookup tries public fields first, then walks declared fields up the superclass
 * chain, and makes non-public ones accessible. When the accessible flag is set, found fields are
 * cached in a static map keyed by class name and field name; otherwise the lookup runs on every
 * call. Reading a field returns a new Reflector, so reads can be chained, and every failure
 * surfaces as ReflectException.
 */
package com.evrovan.lib.common.m;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class Reflector {
  private static final Map<String, Method> methodCache = new androidx.collection.ArrayMap<>(16);
  /**
   * Filled only by findField when the accessible flag is set, and shared by all instances; entries
   * are never removed.
   */
  private static final Map<String, Field> fieldCache = new androidx.collection.ArrayMap<>(16);

  private static Reflector create(Class<?> clazz, Object obj) {
    return new Reflector(clazz, obj);
  }

  /**
   * A null object is wrapped with Object.class as its type, so field lookups search only Object's
   * fields.
   */
  public static Reflector wrap(Object obj) {
    return create(obj == null ? Object.class : obj.getClass(), obj);
  }

  /**
   * Public members of public classes are returned as they are; anything else gets
   * setAccessible(true) so that private or package fields can be read and written.
   */
  private static <T extends AccessibleObject> T makeAccessible(T object) {
    if (object == null) {
      return null;
    }
    if (object instanceof Member) {
      Member member = (Member) object;

      if (Modifier.isPublic(member.getModifiers())
          && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
        return object;
      }
    }

    if (!object.isAccessible()) {
      object.setAccessible(true);
    }
    return object;
  }

  private final Class<?> type;
  private final Object object;
  /**
   * Defaults to false. It only decides whether findField caches lookups, since lookupField always
   * calls makeAccessible.
   */
  private boolean accessible;

  private Reflector(Class<?> type, Object object) {
    this.type = type;
    this.object = object;
  }

  public Reflector setAccessible(boolean accessible) {
    this.accessible = accessible;
    return this;
  }

  @SuppressWarnings("unchecked")
  public <T> T getObject() {
    // Unchecked cast: if T is the wrong type, the ClassCastException appears at the caller's
    // assignment, not here.
    return (T) object;
  }

  public Reflector setField(String name, Object value) {
    try {
      Field field = findField(name, accessible);

      int modifiers = field.getModifiers();
      // For a final field, the FINAL bit is cleared through Field's internal modifiers field
      // before writing. Where that internal field does not exist, the NoSuchFieldException is
      // ignored and set is still attempted.
      if ((modifiers & Modifier.FINAL) == Modifier.FINAL) {
        try {
          Field modifiersField = Field.class.getDeclaredField("modifiers");
          modifiersField.setAccessible(true);
          modifiersField.setInt(field, modifiers & ~Modifier.FINAL);
        } catch (NoSuchFieldException ignore) {
        }
      }

      // A Reflector passed as value is first unwrapped to its object.
      field.set(object, unwrapValue(value));
      return this;
    } catch (Exception e) {
      throw new ReflectException(e);
    }
  }

  public <T> T getFieldValue(String name) {
    return readField(name).getObject();
  }

  public Reflector readField(String name) {
    try {
      Field field = findField(name, accessible);

      // The result is typed by the field's declared type, not by the runtime class of its value,
      // so a chained readField searches the declared type.
      return create(field.getType(), field.get(object));
    } catch (Exception e) {
      throw new ReflectException(e);
    }
  }

  private Field lookupField(String name) {
    Class<?> tmp = getType();

    try {
      // getField finds public fields, inherited ones included. The fallback calls getDeclaredField
      // from the type up through each superclass to reach private fields. If nothing matches, the
      // first NoSuchFieldException is wrapped.
      return makeAccessible(tmp.getField(name));
    } catch (NoSuchFieldException e) {
      do {
        try {
          return makeAccessible(tmp.getDeclaredField(name));
        } catch (NoSuchFieldException ignore) {

        }
        tmp = tmp.getSuperclass();
      } while (tmp != null);

      throw new ReflectException(e);
    }
  }

  private Field findField(String name, boolean accessibleFlag) {
    if (!accessibleFlag) {
      return lookupField(name);
    }
    // For example, field value on java.lang.String gives the key java.lang.String_value.
    String cacheKey = cacheKey(getType(), name);
    Field field = fieldCache.get(cacheKey);
    if (field == null) {
      field = lookupField(name);
      fieldCache.put(cacheKey, field);
    }
    return field;
  }

  private static String cacheKey(Class<?> type, String name) {
    return new StringBuilder(64)
        .append(type.getName())
        .append("_")
        .append(name)
        .toString();
  }

  @Override
  public int hashCode() {
    return object == null ? 0 : object.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hashCode depend only on the wrapped object, so Reflectors with different types
    // around the same object are equal.
    if (o instanceof Reflector) {
      Object other = ((Reflector) o).getObject();
      return object == null ? other == null : object.equals(other);
    }
    return false;
  }

  @Override
  public String toString() {
    return String.valueOf(object);
  }

  private static Object unwrapValue(Object value) {
    return value instanceof Reflector ? ((Reflector) value).getObject() : value;
  }

  public Class<?> getType() {
    return type;
  }
}
