/*
 * Empty marker event class; subscribers react to its type alone.
 */
package com.minovex.draw.event;

public class CloseToDiscoverEvent {
}
