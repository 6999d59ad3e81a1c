// Stand-in for Baidu Map SDK's MapPoi: a point of interest tapped on the map (none are, nothing is drawn).
package com.baidu.mapapi.map;

public class MapPoi {
}
