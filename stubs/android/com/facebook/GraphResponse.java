// Stand-in for the Facebook SDK's GraphResponse (sign-in service); not the vendor's code.
// The app reads nothing from it; it is handed to the callback beside the JSON object.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
