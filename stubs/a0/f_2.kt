// Stand-in for a Glide-internal interface under R8's short name, with no members that the
// project calls (only named in MultiCallback's list of interfaces).
package a0

interface f_2
