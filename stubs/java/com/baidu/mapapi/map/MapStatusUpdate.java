// Stand-in for Baidu Map SDK's MapStatusUpdate: a change of the map status; unset fields keep their current value.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
