// Stand-in for SVGAPlayer's SVGAVideoEntity: the (empty) result of a parse; SVGA is a renderer and is not rebuilt.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
