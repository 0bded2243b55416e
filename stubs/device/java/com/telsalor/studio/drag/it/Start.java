/*
 * Device stand-in: starts the game on the stand-in device and feeds it the commands read from
 * standard input (see Device). Run through JUnitCore, as the README shows.
 */
package com.telsalor.studio.drag.it;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		new Device(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
