package com.NorsaRa.Adapter;

/** Home only declares a field of this type; no lab test list is shown. */
public class Lab_Test_Adapter {
}
