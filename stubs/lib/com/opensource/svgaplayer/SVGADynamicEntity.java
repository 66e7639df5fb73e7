// Stand-in for SVGAPlayer's SVGADynamicEntity: no dynamic images or texts.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
