/*
 * An empty class with no fields or methods: an instance carries no data beyond its type.
 */
package com.solvino.cpa.domain.event;

public class ChangeNightAndNightEvent {
}
