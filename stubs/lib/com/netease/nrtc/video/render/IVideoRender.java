// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nrtc.video.render;

/** A view that frames of a call would be drawn into. */
public interface IVideoRender {
}
