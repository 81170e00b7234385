package com.midevex.lovelyheartslivewallpaper;

import java.util.ArrayList;

/**
 * Holds one parsed body. dynamic defaults to true, so a body is static only when it is set to
 * false.
 */
final class BodyData {
    // The body's name.
    public String name = null;
    // Whether the body is dynamic or not.
    public boolean dynamic = true;
    // The array of fixtures associated with the body.
    public FixtureData[] fixtures = null;

    // Set the fixtures using a list.
    public final void setFixtures(ArrayList list) {
        this.fixtures = (FixtureData[])list.toArray(new FixtureData[list.size()]);
    }
}
