{"variant": {"width": 320, "height": 480},
"views": []}
