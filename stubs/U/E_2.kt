// Stand-in for a Glide-internal interface under R8's short name, with no members that the
// project calls (only named in MultiCallback's list of interfaces).
package U

interface E_2
