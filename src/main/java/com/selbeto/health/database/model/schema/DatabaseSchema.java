/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.selbeto.health.database.model.schema;

public class DatabaseSchema {
}
