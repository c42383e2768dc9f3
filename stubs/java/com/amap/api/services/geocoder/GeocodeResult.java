/*
 * Stand-in for the map search SDK's GeocodeResult (its search needs the map maker's servers);
 * the app makes no forward geocode, so it carries nothing.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
