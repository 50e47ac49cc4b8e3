/*
 * Configures the inherited online service with room type 0.
 */
package com.game.good.skat;

public class NetOnlineServicePublic extends NetOnlineService {

	public NetOnlineServicePublic(Main main) {
		super(main);
		roomType = 0;
	}
}
