// Stand-in for the Google Play services API client builder (not served on the registries here).
package clients

abstract class ClientBuilder
