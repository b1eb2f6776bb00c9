/*
 * Unlike the reply models it has a setter, so code can build one per test name.
 */
package com.NorsaRa.Models;

/** One test of a package's test list. */
public class Test_Model {
    private String test_name;

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }
}
