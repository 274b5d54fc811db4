// Stand-in for the Spout server plug-in: the plug-in only looks this class up by name to know Spout is there.
package org.getspout.spout;

public class Spout {
}
