package com.NorsaRa.Models;

/** The reply to a booking. */
public class Confirm_Booking_Model extends Base_Model {
}
