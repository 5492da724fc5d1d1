/*
 * An empty event class: it has no fields, so only its type carries meaning.
 */
package com.solvino.cpa.domain.event;

public class PaySuccessEvent {
}
