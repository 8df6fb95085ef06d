/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.quavorio.bar.app;

public class DataBindingTriggerClass {
}
