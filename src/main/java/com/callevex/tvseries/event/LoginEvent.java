/*
 * Event type with no fields; its class alone carries the meaning.
 */
package com.callevex.tvseries.event;

public class LoginEvent {
}
