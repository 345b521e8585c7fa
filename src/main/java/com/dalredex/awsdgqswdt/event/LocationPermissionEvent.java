package com.dalredex.awsdgqswdt.event;

// SpeedFragment's LocationPermissionAwardEventBus subscriber receives it too.
public class LocationPermissionEvent extends LocationPermissionAwardEventBus {
}
