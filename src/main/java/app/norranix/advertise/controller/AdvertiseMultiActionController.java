package app.norranix.advertise.controller;

/**
 * This class contains all Advertise related non ajax request 
 *
 *
 */
public class AdvertiseMultiActionController{
}
