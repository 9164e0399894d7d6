// Stand-in for Glide's decoder-registry entry (private there): the data and resource classes.
package decoders

class DecoderEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>)
