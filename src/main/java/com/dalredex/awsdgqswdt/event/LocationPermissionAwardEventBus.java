/*
 * An empty EventBus event type whose subscribers also receive subclass events, such as
 * LocationPermissionEvent.
 */
package com.dalredex.awsdgqswdt.event;

public class LocationPermissionAwardEventBus {
}
