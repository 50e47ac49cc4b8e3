/*
 * Configures the inherited online service with room type 1.
 */
package com.game.good.skat;

public class NetOnlineServicePrivate extends NetOnlineService {

	public NetOnlineServicePrivate(Main main) {
		super(main);
		roomType = 1;
	}
}
